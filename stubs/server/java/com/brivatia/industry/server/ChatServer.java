/*
 * Replacement of the app's live-chat server (socket.io at 203.0.113.27:3000), which can't be had: a socket.io
 * server on the served netty-socketio, which speaks socket.io-client 1.0.2's protocol, on 127.0.0.1 with a free
 * port. It does the work of the "back" event as the app's socket/* classes use it.
 */
package com.brivatia.industry.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;

import io.netty.channel.Channel;
import io.netty.channel.EventLoop;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

class ChatServer {

    private final SocketIOServer io;
    final int port;
    /** room id -> how many times someone entered it */
    private final Map<String, Integer> entries = new HashMap<>();
    /** the one thread of every connection (null until the first one) */
    private volatile EventLoop loop;

    ChatServer() throws IOException {
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        // One thread for every connection, as the real server has. netty-socketio moves a client from polling to its
        // websocket on the websocket's thread; a packet sent to that client from another thread meanwhile can stay in
        // the queue until the next heartbeat (25 s). An addroom sent by polling comes in just then.
        config.setWorkerThreads(1);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void initChannel(Channel channel) throws Exception {
                super.initChannel(channel);
                loop = channel.eventLoop();
            }
        });
        io.addEventListener("back", String.class, (client, data, ack) -> back(client, data));
        io.start();
    }

    /**
     * A LiveChatBean as JSON text: t addroom joins the room rid, sendMsg goes to everyone in it, leaveroom
     * leaves it; each is passed on to the room (the sender included) as an object on "back".
     */
    @SuppressWarnings("unchecked")
    private void back(SocketIOClient client, String data) {
        Map<String, Object> message = new Gson().fromJson(data, Map.class);
        String room = String.valueOf(message.get("rid"));
        String type = String.valueOf(message.get("t"));
        if ("addroom".equals(type)) {
            client.joinRoom(room);
            synchronized (entries) {
                entries.merge(room, 1, Integer::sum);
            }
        } else if (!client.getAllRooms().contains(room)) {
            return;
        }
        io.getRoomOperations(room).sendEvent("back", message);
        if ("leaveroom".equals(type)) {
            client.leaveRoom(room);
        }
    }

    /** The end of a live: closeroom to everyone in the room, sent on the connections' thread. */
    void close(int roomId) {
        Map<String, Object> message = new HashMap<>();
        message.put("t", "closeroom");
        message.put("rid", String.valueOf(roomId));
        message.put("msg", "直播结束");
        if (loop != null) {
            loop.execute(() -> io.getRoomOperations(String.valueOf(roomId)).sendEvent("back", message));
        }
    }

    /** Who is in the room now. */
    int count(int roomId) {
        return io.getRoomOperations(String.valueOf(roomId)).getClients().size();
    }

    /** Everyone who entered the room so far. */
    int countAll(int roomId) {
        synchronized (entries) {
            return entries.getOrDefault(String.valueOf(roomId), 0);
        }
    }
}

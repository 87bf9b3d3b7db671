/* Stand-in for LemonHello (net.lemonsoft.lemonhello), which no registry serves: written from this app's calls only. */
package net.lemonsoft.lemonhello;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Description of a LemonHello dialog (title, content, actions); show(Context) displays it. */
public class LemonHelloInfo {

    private String title;
    private String content;
    private final List<LemonHelloAction> actions = new ArrayList<>();

    public LemonHelloInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public LemonHelloInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public LemonHelloInfo addAction(LemonHelloAction action) {
        if (action != null) {
            actions.add(action);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<LemonHelloAction> getActions() {
        return actions;
    }

    /** Shows the dialog; context should be an Activity. */
    public void show(Context context) {
        new LemonHelloView(context).show(this);
    }
}

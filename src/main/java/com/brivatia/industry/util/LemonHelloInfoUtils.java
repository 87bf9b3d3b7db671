/*
 * Builds and shows a two-button LemonHello dialog from four editable text fields, then forwards
 * the button taps to an optional listener. Callers set the title, content and button labels,
 * register an OnLemonHelloAction, and then call showLemonHelloInfo. The dialog reads the fields
 * only when it is shown, so later setter calls do not change a dialog that is already open. The
 * listener is read when a button is tapped, so it may be set or replaced after showing.
 */
package com.brivatia.industry.util;

import android.content.Context;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class LemonHelloInfoUtils {

    /**
     * Default title, content, confirm label and cancel label, used until the matching setters
     * replace them.
     */
    String Title="通知";
    String Content="消息";
    String Determine="确定";
    String cancel="取消";
    /**
     * Needed to show the dialog; with a null context, showLemonHelloInfo does nothing.
     */
    Context context;

    public LemonHelloInfoUtils(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getDetermine() {
        return Determine;
    }

    public void setDetermine(String determine) {
        Determine = determine;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    /**
     * The cancel action is added first and the confirm action second. Each handler hides the
     * dialog before notifying the listener, so the dialog closes even when no listener is set.
     */
    public void showLemonHelloInfo() {
        if (context==null){
            return;
        }
        new LemonHelloInfo().setTitle(Title).setContent(Content).addAction(new LemonHelloAction(cancel, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView lemonHelloView, LemonHelloInfo lemonHelloInfo, LemonHelloAction lemonHelloAction) {
                try{
                    lemonHelloView.hide();
                    // The cancel tap is forwarded only when both the tapped action and the
                    // listener are non-null.
                    if (lemonHelloAction==null||onlemonHelloAction==null){
                        return;
                    }
                    onlemonHelloAction.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }))
                .addAction(new LemonHelloAction(Determine, new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView lemonHelloView, LemonHelloInfo lemonHelloInfo, LemonHelloAction lemonHelloAction) {
                        // Any exception from hiding the dialog or from the listener is printed and
                        // not rethrown, so a failing callback cannot crash the tap handler.
                        try{
                            lemonHelloView.hide();
                            if (onlemonHelloAction==null){
                                return;
                            }
                            onlemonHelloAction.onClick();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }))
                .show(context);
    }

    /**
     * Inside this class the name resolves to the nested interface below, not to the empty
     * top-level class of the same name.
     */
    public OnLemonHelloAction onlemonHelloAction;
    public void setOnLemonHelloAction(OnLemonHelloAction onLemonHelloAction){
        this.onlemonHelloAction=onLemonHelloAction;
    }

    /**
     * onClick is called for the confirm button and cancel for the cancel button.
     */
    public interface OnLemonHelloAction {
        void onClick();
        void cancel();
    }
}

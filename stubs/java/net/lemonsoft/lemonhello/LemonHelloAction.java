/* Stand-in for LemonHello (net.lemonsoft.lemonhello), which no registry serves: written from this app's calls only. */
package net.lemonsoft.lemonhello;

import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/** One button of a LemonHello dialog: its title and what happens on tap. */
public class LemonHelloAction {

    private final String title;
    private final LemonHelloActionDelegate delegate;

    public LemonHelloAction(String title, LemonHelloActionDelegate delegate) {
        this.title = title;
        this.delegate = delegate;
    }

    public String getTitle() {
        return title;
    }

    public LemonHelloActionDelegate getDelegate() {
        return delegate;
    }
}

/* Stand-in for LemonHello (net.lemonsoft.lemonhello), which no registry serves: written from this app's calls only. */
package net.lemonsoft.lemonhello.interfaces;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

/** Called when the user taps an action button of a LemonHello dialog. */
public interface LemonHelloActionDelegate {
    void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction);
}

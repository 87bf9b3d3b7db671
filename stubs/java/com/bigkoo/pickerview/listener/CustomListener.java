/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: written from this app's calls only. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Given the view inflated from the caller's own layout, so the caller can wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}

/*
 * Two callback pairs, getLore and Load, each taking either a DataResponse or a message string.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface ILoreDLView {
    void OngetLoreS(DataResponse response);
    void OngetLoreF(String msg);
    void OnLoadS(DataResponse response);
    void OnLoadF(String msg);
}

/*
 * Callbacks that return a DataResponse for three kinds of result, or a message string on failure.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface HomeShopInfoView {

    void OnSuccess(DataResponse response);

    void OnGoodsTypeSuccess(DataResponse response);
    void OnImageseSuccess(DataResponse response);

    void OnFailed(String msg);

}

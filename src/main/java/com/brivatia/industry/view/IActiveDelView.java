/*
 * Two outcomes reported separately: the del fetch delivers an ActiveDelBean, the apply step a
 * CodeBean, each with its own failure message.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.bean.ActiveDelBean;
import com.brivatia.industry.bean.CodeBean;

public interface IActiveDelView {
    void getDelSuccess(ActiveDelBean bean);
    void getDelFailed(String msg);
    void applySuccess(CodeBean bean);
    void applyFailed(String msg);
}

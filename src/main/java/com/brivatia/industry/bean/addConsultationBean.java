/*
 * Response type for IAdvisModel.addConsultation, adding nothing to DataResponse itself.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

public class addConsultationBean extends DataResponse {
}

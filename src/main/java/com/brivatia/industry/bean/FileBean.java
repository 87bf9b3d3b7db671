/*
 * Response for IUpFileModel.Uploadfile, carrying its data as a string list.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

public class FileBean extends DataResponse {

    public List<String> data;
}

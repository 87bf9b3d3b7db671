/*
 * Single file name sent to IPubModel.checkFileName, set only at construction.
 */
package com.brivatia.industry.bean;

public class FileNameBean1 {
    /**
     * fileName : string
     */

    private String fileName;

    public FileNameBean1(String fileName) {
        this.fileName = fileName;
    }
}

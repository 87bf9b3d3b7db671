/*
 * Pairs a file name string with a file path string through getters and setters; the fields keep
 * the capitalized names FileName and FilePath used in the sample above them.
 */
package com.brivatia.industry.bean;

public class FileNameBean {
    /**
     * FileName : asdasda
     * FilePath : /File/ComprehensionTest/Importment/1.im8
     */

    private String FileName;
    /**
     * The setters assign the capitalized fields directly, since their parameter names differ in
     * case.
     */
    private String FilePath;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}

/*
 * Five file kinds; getFileTypeByOrdinal maps an ordinal back to its constant, falling back to
 * image.
 */
package com.solririo.feicui.entity;

public enum FileType {
    //定义文件类型
    image, audio, video, document, other;

    public static FileType getFileTypeByOrdinal(int ordinal) {
        for(FileType fileType : values()) {
            if(fileType.ordinal() == ordinal) {
                return fileType;
            }
        }
        return image;
    }
}

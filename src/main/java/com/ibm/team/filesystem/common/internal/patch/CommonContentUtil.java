package com.ibm.team.filesystem.common.internal.patch;

public class CommonContentUtil {
    
    public static final String FOLDER_TYPE = "inode/directory";
    
    /**
     * Returns true if the given content type represents text
     */
    public static boolean isTextType(String mimeType) {
        // Matches on the "text" prefix alone, without a slash. A null type throws
        // NullPointerException.
        return mimeType.startsWith("text");                 //$NON-NLS-1$
    }
    

    /**
     * returns true if the passed in content type represents a folder
     * 
     * @param cType
     *            the content type to check
     * @return true if the content type represents a folder, false otherwise
     */
    public static boolean isFolder(String cType) {
        return cType.equals(FOLDER_TYPE);
    }
}

/*
 * Stand-in for the repository client's base exception, which no registry serves. It holds only
 * what this library calls: the constructors and the data that a subclass reads back.
 */
package com.ibm.team.repository.common;

public class TeamRepositoryException extends Exception {

    private static final long serialVersionUID = 1L;

    private Object data;

    public TeamRepositoryException(String message) {
        super(message);
    }

    public TeamRepositoryException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The origin names the object that raised the exception; this stand-in keeps only the message.
     */
    public TeamRepositoryException(Object origin, String message) {
        super(message);
    }

    public TeamRepositoryException(Throwable cause) {
        super(cause);
    }

    public TeamRepositoryException(Object origin, String message, Throwable cause) {
        super(message, cause);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

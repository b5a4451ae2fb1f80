/*
 * Generic envelope holding a response's payload, numeric status code and message.
 */
package fm.castbox.radio.music.data.model;

public class ApiResponse<T> {
    public T data;

    public int code;

    public String msg;
}

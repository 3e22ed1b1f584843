/*
 * Callback that receives one value together with a complete flag, which implementations pass on.
 */
package calendar.viewmodel;

public interface Emitter<T> {
    void emit(T value, boolean complete);
}

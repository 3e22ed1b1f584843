/*
 * Producer that pushes values into the Emitter it is given and may throw any checked exception.
 */
package calendar.viewmodel;

public interface SourceFunction<T> {
    void subscribe(Emitter<T> emitter) throws Exception;
}

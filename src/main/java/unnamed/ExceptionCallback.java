package unnamed;

/**
 * Обратный вызов для ошибок типа {@link Exception}.
 */
public class ExceptionCallback implements ErrorCallback<Exception> {}

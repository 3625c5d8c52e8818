/*
 * Reports a failure to read the spreadsheet file, and takes the same four constructor forms as its
 * base exception.
 */
package jp.dalladex.fw.lib.messagen.exception;

/**
 * Xlsファイルの読み込みに失敗したことを表す例外クラス。
 * 
 * 
 */
public class XlsLoadFailedException extends SystemRuntimeException {

	public XlsLoadFailedException() {
		super();
	}

	public XlsLoadFailedException(String messageId, Object... args) {
		super(messageId, args);
	}

	public XlsLoadFailedException(String messageId, Throwable t,
			Object... args) {
		super(messageId, t, args);
	}

	public XlsLoadFailedException(Throwable t) {
		super(t);
	}
}

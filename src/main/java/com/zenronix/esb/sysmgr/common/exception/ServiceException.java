/*
 * Unchecked exception whose getMessage picks between a stored error code, formatted with optional
 * arguments, and the message of a wrapped cause.
 */
package com.zenronix.esb.sysmgr.common.exception;

/**
 * Service层异常.
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 2216260154324846575L;
	public final static String UNKNOWN_MESSAGE = "系统繁忙请稍后再试";
	public final static String ILLEGAL_MESSAGE = "非法操作";

	private String errorCode;
	private Object[] args;
	private String message;

	public ServiceException() {
		super();
	}

	public ServiceException(String errorCode) {
		super();
		this.errorCode = errorCode;
		this.message = errorCode;
	}

	public ServiceException(String errorCode, String... args) {
		super();
		this.errorCode = errorCode;
		this.args = args;
		this.message = errorCode;
	}

	public ServiceException(String message, Throwable throwable) {
		super(message, throwable);
		this.message = message;
	}

	public ServiceException(Throwable throwable) {
		super(throwable);
	}

	@Override
	public String getMessage() {
		if (errorCode == null || "".equals(errorCode)) {
			// Without an error code, a non-null cause message wins, so new ServiceException("save
			// failed", e) reports e's message whenever e has one.
			Throwable cause = super.getCause();
			if (cause != null && cause.getMessage() != null) {
				return cause.getMessage();
			}
			return message;
		}
		String errorText = message;
		if (args != null && args.length > 0) {
			// The code doubles as the format pattern: code "%s not found" with args {"user"}
			// yields "user not found", and a pattern that does not match the args makes
			// String.format throw.
			errorText = String.format(errorText, args);
		}
		return errorText;
	}

}

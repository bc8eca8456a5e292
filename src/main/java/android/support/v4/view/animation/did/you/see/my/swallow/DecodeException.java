/*
 * Exception carrying an optional reason message, which is passed on to BaseException.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public class DecodeException extends BaseException {

	private static final long serialVersionUID = 1951292550679528690L;

	public DecodeException() {}
	
	public DecodeException(String reason) {
		super(reason);
	}
	
}

/*
 * Codec contract that turns an object into its encoded form and back.
 */
package app.packet.codec;

import com.dorsaza.upos.sdk.core.base.exception.CoreException;

public interface Packer {

	public Object pack(Object inBean) throws CoreException;
	
	public Object unpack(Object cbBean) throws CoreException;

}

/*
 * Call variant whose constructor installs a UPerform, which executes requests locally.
 */
package cn.fenvonix.core.universal;

import cn.fenvonix.core.Call;

public class UCall extends Call {

	public UCall() {
		super();
		setPerform(new UPerform());
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}

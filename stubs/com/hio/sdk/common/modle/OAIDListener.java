// Stand-in for the HIO reporting SDK's OAID provider, which is not served.
package com.hio.sdk.common.modle;

public interface OAIDListener {
	String getOAID();
}

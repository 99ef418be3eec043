// Stand-in for the Kuaishou reporting SDK's OAID provider, which is not served.
package com.kwai.monitor.log;

public interface OAIDProxy {
	String getOAID();
}

// Stand-in for the Adobe AIR runtime: the interface the runtime calls on a native extension.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}

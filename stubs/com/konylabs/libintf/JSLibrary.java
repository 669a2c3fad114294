// Stand-in for the host runtime's plug-in base class: the host creates the library,
// reads its namespace and runs execute(name, args) for each call of the app's script.
package com.konylabs.libintf;

public abstract class JSLibrary {
    public abstract Object[] execute(String methodName, Object[] args);

    public abstract String getNameSpace();
}

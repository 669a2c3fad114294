// Stand-in for the host runtime's script callback: running it hands the arguments to the script.
package com.konylabs.vm;

public interface Function {
    Object[] execute(Object[] args);
}

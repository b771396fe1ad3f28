// Stand-in for the AwesomeDialog library (not served by the registry): the action run by a dialog button.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}

/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): the checked exception chat operations throw. */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}

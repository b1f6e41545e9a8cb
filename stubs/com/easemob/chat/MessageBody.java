/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): base of the bodies an EMMessage carries. */
package com.easemob.chat;

public abstract class MessageBody {

    MessageBody() {
    }
}

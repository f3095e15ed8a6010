// Stand-in for the Xiaomi push SDK (not served here): the members this app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/** Result of a push command such as register: the command, its arguments and a result code (0 = ok). */
public class MiPushCommandMessage implements Serializable {

    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    /** Test hook: sets the command (e.g. "register"). */
    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    /** Test hook: sets the command's arguments (for register, the registration id). */
    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    /** Test hook: sets the result code (0 = ok). */
    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason
                + "}, arguments={" + commandArguments + "}";
    }
}

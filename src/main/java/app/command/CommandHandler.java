/*
 * Declares one callback that receives an incoming command message for handling.
 */
package app.command;

import rtc.api.command.ICommandMessage;

public interface CommandHandler {
    void handleCommand(ICommandMessage commandMessage);
}

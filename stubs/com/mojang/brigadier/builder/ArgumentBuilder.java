// Stand-in for Brigadier's ArgumentBuilder (not the library).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

/**
 * Lacks Brigadier's then, requires and build.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private Command<S> command;

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() { return command; }

    protected abstract T getThis();
}

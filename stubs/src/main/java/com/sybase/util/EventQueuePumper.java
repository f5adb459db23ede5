/* Stand-in for the maker's com.sybase.util.EventQueuePumper: dispatches AWT events on the event thread while a condition holds. */
package com.sybase.util;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.Toolkit;

public class EventQueuePumper
{
    public interface Condition
    {
        boolean keepGoing();
    }

    /** Called on the event dispatch thread: waits for each next event and dispatches it, until c.keepGoing() is false. */
    public static void pump(Condition c)
    {
        EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        while (c.keepGoing()) {
            AWTEvent e;
            try {
                e = queue.getNextEvent();
            } catch (InterruptedException x) {
                Thread.currentThread().interrupt();
                return;
            }
            Object src = e.getSource();
            if (e instanceof ActiveEvent) ((ActiveEvent) e).dispatch();
            else if (src instanceof Component) ((Component) src).dispatchEvent(e);
            else if (src instanceof MenuComponent) ((MenuComponent) src).dispatchEvent(e);
        }
    }
}

/*
 * An empty event class whose type alone is the message; it carries no data.
 */
package com.cc.yymito.event.message;

public class MessageCollectStatus {
}

package com.calrivan.liuyang.jcoverseasstudy.model;

/**
 * EventBus message that tells the word screen to go on to the next word.
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}

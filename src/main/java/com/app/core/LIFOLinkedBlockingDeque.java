/*
 * A LinkedBlockingDeque whose offer and remove both act on the head, so the newest element is
 * taken first, like a stack.
 */
package com.app.core;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 一个 LIFO 队列
 * @param <T>
 */
public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {
    private static final long serialVersionUID = -4114786347960826192L;

    @Override
    public boolean offer(T e) {
        // 后进栈
        return super.offerFirst(e);
    }

    @Override
    public T remove() {
        // 先出栈
        return super.removeFirst();
    }
}

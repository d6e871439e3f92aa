package com.lanviza.core;

import com.lanviza.config.Options;
import com.lanviza.network.rest.ScreenshotSender;
import com.lanviza.utils.Encryptor;

import java.util.concurrent.Executor;

/**
 * A recording session: where its files are kept, its options, the server session it belongs to
 * and how it reaches the collector.
 */
public class Session {

    private final String filesPath;
    private final Options options;
    private final SessionInfo sessionInfo;
    private Encryptor encryptor;
    /**
     * Null until setUserId is called.
     */
    private String userId;
    /**
     * Replaceable through setSenderFactory, e.g. with a factory built on a fixed executor.
     */
    private SenderFactory senderFactory = new SenderFactory();

    /**
     * @param sessionInfo the server session; null while there is none, which makes this session invalid
     */
    public Session(String filesPath, Options options, SessionInfo sessionInfo) {
        this.filesPath = filesPath;
        this.options = options;
        this.sessionInfo = sessionInfo;
    }

    /** A session is valid once it has a files path and a server session with a token. */
    public boolean isValid() {
        // The endpoints are not part of this check.
        return filesPath != null && sessionInfo != null && sessionInfo.getToken() != null;
    }

    public String getFilesPath() {
        return filesPath;
    }

    public Options getOptions() {
        return options;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    /** Null when screenshots are stored unencrypted. */
    public Encryptor getEncryptor() {
        return encryptor;
    }

    public void setEncryptor(Encryptor encryptor) {
        this.encryptor = encryptor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SenderFactory getSenderFactory() {
        return senderFactory;
    }

    public void setSenderFactory(SenderFactory senderFactory) {
        this.senderFactory = senderFactory;
    }

    /** The server session: its token and the addresses to send to. */
    public static class SessionInfo {

        private final String token;
        private final Endpoints endpoints;

        public SessionInfo(String token, Endpoints endpoints) {
            this.token = token;
            this.endpoints = endpoints;
        }

        public String getToken() {
            return token;
        }

        public Endpoints getEndpoints() {
            return endpoints;
        }
    }

    public static class Endpoints {

        private final String collector;

        /** @param collector base URL of the collector, e.g. http://host:port */
        public Endpoints(String collector) {
            this.collector = collector;
        }

        public String getCollector() {
            return collector;
        }
    }

    /** Makes senders that post on the given executor; by default each post runs on its own thread. */
    public static class SenderFactory {

        private final Executor executor;

        public SenderFactory() {
            // By default every post starts a new thread named "lanviza-sender"; nothing limits how
            // many run at once.
            this(command -> new Thread(command, "lanviza-sender").start());
        }

        public SenderFactory(Executor executor) {
            this.executor = executor;
        }

        /**
         * Each call makes a new sender; all senders from one factory share its executor.
         */
        public ScreenshotSender getSender(String collector) {
            return new ScreenshotSender(collector, executor);
        }
    }
}

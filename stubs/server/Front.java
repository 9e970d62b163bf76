/*
 * Serves HTTPS through Netty. Each accepted connection gets a TLS handler, an HTTP codec, a 32 MiB
 * request aggregator and the inner Handler, which passes each full request to the current
 * Services' route and writes the answer with respond. A WebSocket upgrade to the pubsub host and
 * path is handled differently: it gets a handshake, a frame aggregator inserted ahead of the
 * handler, and a PubSub session that is opened before the handshake reply is sent. After that,
 * text frames go to PubSub and pings get pongs, while close frames or an inactive channel end the
 * session. stop closes the bound channel and both event loop groups, skipping any that start never
 * created.
 */
package server;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrameAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * Stand-in for the app's servers (see StandIn): the HTTPS front on 127.0.0.1:443 that all the
 * app's host names resolve to (stubs/server/hosts). It answers HTTP/1.1 requests through the
 * services (the video hosts' plain http comes in on LiveSocket's port) and upgrades wss://api.chatservice.example/api/pubsub to the chat's event WebSocket.
 */
final class Front {

    static final String PUBSUB_HOST = "api.chatservice.example";
    static final String PUBSUB_PATH = "/api/pubsub";
    private static final AttributeKey<WebSocketServerHandshaker> HANDSHAKER = AttributeKey.valueOf("standin.handshaker");

    private final SSLContext ssl;
    private final Supplier<Services> services;
    private final PubSub pubsub;
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel channel;

    Front(SSLContext ssl, Supplier<Services> services, PubSub pubsub) {
        this.ssl = ssl;
        this.services = services;
        this.pubsub = pubsub;
    }

    void start(String host, int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1, new DefaultThreadFactory("standin-https-boss", true));
        workers = new NioEventLoopGroup(4, new DefaultThreadFactory("standin-https", true));
        ServerBootstrap b = new ServerBootstrap()
            .group(boss, workers)
            .channel(NioServerSocketChannel.class)
            .option(ChannelOption.SO_REUSEADDR, true)
            .childHandler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel ch) {
                    SSLEngine engine = ssl.createSSLEngine();
                    engine.setUseClientMode(false);
                    ch.pipeline().addLast("tls", new SslHandler(engine));
                    ch.pipeline().addLast("http", new HttpServerCodec());
                    ch.pipeline().addLast("aggregate", new HttpObjectAggregator(32 * 1024 * 1024));
                    ch.pipeline().addLast("handler", new Handler());
                }
            });
        channel = b.bind(host, port).sync().channel();
    }

    void stop() {
        if (channel != null) channel.close().awaitUninterruptibly();
        if (boss != null) boss.shutdownGracefully(0, 2, TimeUnit.SECONDS).awaitUninterruptibly();
        if (workers != null) workers.shutdownGracefully(0, 2, TimeUnit.SECONDS).awaitUninterruptibly();
        channel = null;
    }

    /** Writes the services' answer to a request (also used by LiveSocket's plain http). */
    static void respond(ChannelHandlerContext ctx, FullHttpRequest raw, Http.Response res) {
        FullHttpResponse out = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
            HttpResponseStatus.valueOf(res.status), Unpooled.wrappedBuffer(res.body));
        out.headers().set(HttpHeaderNames.CONTENT_TYPE, res.contentType);
        out.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, res.body.length);
        for (Map.Entry<String, String> h : res.headers.entrySet()) out.headers().set(h.getKey(), h.getValue());
        boolean keepAlive = HttpUtil.isKeepAlive(raw);
        if (!keepAlive) out.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
        if (keepAlive) {
            ctx.writeAndFlush(out);
        } else {
            ctx.writeAndFlush(out).addListener(ChannelFutureListener.CLOSE);
        }
    }

    private final class Handler extends SimpleChannelInboundHandler<Object> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (msg instanceof FullHttpRequest) {
                request(ctx, (FullHttpRequest) msg);
            } else if (msg instanceof WebSocketFrame) {
                frame(ctx, (WebSocketFrame) msg);
            }
        }

        private void request(ChannelHandlerContext ctx, FullHttpRequest raw) throws Exception {
            boolean upgrade = raw.headers().containsValue(HttpHeaderNames.UPGRADE, HttpHeaderValues.WEBSOCKET, true);
            Http.Request req = new Http.Request(raw);
            if (upgrade && req.host.equals(PUBSUB_HOST) && new QueryStringDecoder(raw.uri()).path().equals(PUBSUB_PATH)) {
                WebSocketServerHandshakerFactory factory = new WebSocketServerHandshakerFactory(
                    "wss://" + PUBSUB_HOST + PUBSUB_PATH, null, true, 1 << 20);
                WebSocketServerHandshaker handshaker = factory.newHandshaker(raw);
                if (handshaker == null) {
                    WebSocketServerHandshakerFactory.sendUnsupportedVersionResponse(ctx.channel());
                    return;
                }
                Services s = services.get();
                Store.User user;
                synchronized (s.store) {
                    user = s.store.userForToken(req.bearer());
                }
                ctx.channel().attr(HANDSHAKER).set(handshaker);
                // the session exists before the client can send its first subscribe frame
                ctx.pipeline().addBefore("handler", "wsaggregate", new WebSocketFrameAggregator(1 << 20));
                pubsub.open(ctx.channel(), user);
                handshaker.handshake(ctx.channel(), raw).addListener((ChannelFutureListener) f -> {
                    if (!f.isSuccess()) {
                        pubsub.closed(ctx.channel());
                        ctx.close();
                    }
                });
                return;
            }
            respond(ctx, raw, services.get().route(req));
        }

        private void frame(ChannelHandlerContext ctx, WebSocketFrame frame) {
            if (frame instanceof TextWebSocketFrame) {
                pubsub.text(ctx.channel(), ((TextWebSocketFrame) frame).text());
            } else if (frame instanceof PingWebSocketFrame) {
                ctx.writeAndFlush(new PongWebSocketFrame(frame.content().retain()));
            } else if (frame instanceof CloseWebSocketFrame) {
                pubsub.closed(ctx.channel());
                WebSocketServerHandshaker handshaker = ctx.channel().attr(HANDSHAKER).get();
                if (handshaker != null) {
                    handshaker.close(ctx.channel(), (CloseWebSocketFrame) frame.retain());
                } else {
                    ctx.close();
                }
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            pubsub.closed(ctx.channel());
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // clients that hang up mid-handshake or mid-request end up here; the channel just goes
            ctx.close();
        }
    }
}

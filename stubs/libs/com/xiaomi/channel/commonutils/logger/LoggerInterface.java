// Stand-in for the Xiaomi MiPush SDK: the logger interface it writes its log through (not served by any registry).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);
}

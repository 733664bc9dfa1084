// Stand-in for ByteDance PIA's SPI: the host task that configures the PIA engine's globals before first use.
package com.bytedance.pia.core.spi.api;

public interface IPiaConfigTask {
    void run();
}

/*
 * Checks whether an IP address lies inside a CIDR entry by turning both addresses into unsigned
 * BigIntegers and comparing against the range's first and last values. IPv4 inputs get the
 * "::ffff:" prefix, and an unprefixed IPv4 prefix length is shifted by 96 into the 128-bit scheme.
 * Every failure comes out as CidrMatchException.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.text.u;

public final class IpRangeMatcher implements CidrMatcher {
    // Prefixes an address with the IPv4-mapped IPv6 prefix unless it already has it.
    public final String toIpv4Mapped(String address) throws InvalidInputException {
        // Empty input throws InvalidInputException; any other string is accepted without checking
        // its format.
        if (address.length() == 0) {
            throw new InvalidInputException("");
        }
        if (address.startsWith("::ffff:")) {
            return address;
        }
        return "::ffff:".concat(address);
    }

    /**
     * Resolves the address and reads its raw bytes. The hook may supply the bytes instead of the
     * real getAddress call, and postInvoke runs on both branches with a flag saying which one
     * happened. BigInteger(1, bytes) reads the bytes as an unsigned big-endian value, so a high
     * first byte never makes the number negative.
     */
    public final BigInteger toBigInteger(String address) throws InvalidInputException, UnknownHostException {
        if (address.length() == 0) {
            throw new InvalidInputException("");
        }
        InetAddress address1 = InetAddress.getByName(address);
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()[B", "YCtuUwA8StnfVEMkQVyUPg==");
        Result hookResult = hook.preInvoke(10203, "java/net/InetAddress", "getAddress", address1, args, "byte[]", info);
        byte[] bytes;
        if (hookResult.intercept) {
            hook.postInvoke(null, 10203, "java/net/InetAddress", "getAddress", address1, args, info, false);
            bytes = (byte[]) hookResult.returnValue;
        } else {
            bytes = address1.getAddress();
            hook.postInvoke(bytes, 10203, "java/net/InetAddress", "getAddress", address1, args, info, true);
        }
        return new BigInteger(1, bytes);
    }

    // Checks whether the address lies inside the CIDR range given as "address/prefix".
    @Override
    public boolean verify(String ip, String entry) throws CidrMatchException {
        try {
            // Resolution decides whether the address counts as IPv4; a name that cannot be
            // resolved throws and is wrapped below.
            BigInteger ipBigInt = toBigInteger(InetAddress.getByName(ip) instanceof Inet4Address ? toIpv4Mapped(ip) : ip);
            String[] delimiters = {"/"};
            boolean inRange = false;
            List split = u.LIILZZLLZ(entry, delimiters, 0, 6);
            // Exactly two elements are required. The first is used as the range address and the
            // second is parsed as the prefix length.
            if (split.size() != 2) {
                throw new InvalidInputException("");
            }
            String ipRange = (String) split.get(0);
            int prefixLength = Integer.parseInt((String) split.get(1));
            if (prefixLength < 0 || prefixLength > 128) {
                throw new InvalidInputException("");
            }
            if (InetAddress.getByName(ipRange) instanceof Inet4Address) {
                // An unprefixed IPv4 range must have a prefix of at most 32, which then moves into
                // the low 32 bits, e.g. 24 becomes 120. A range already starting with "::ffff:"
                // keeps its prefix as given.
                if (!ipRange.startsWith("::ffff:")) {
                    if (prefixLength > 32) {
                        throw new InvalidInputException("");
                    }
                    prefixLength += 96;
                }
                ipRange = toIpv4Mapped(ipRange);
            }
            BigInteger networkAddressBigInt = toBigInteger(ipRange);
            BigInteger networkMask;
            // Prefix 0 gives a zero mask, so the range runs from 0 to 2^128 - 1.
            if (prefixLength == 0) {
                networkMask = BigInteger.ZERO;
            } else {
                BigInteger bigOne = BigInteger.ONE;
                // The mask clears the low 128 - prefix bits. Example: prefix 120 clears the low 8
                // bits, so rangeStart is the network value with its last byte zero and rangeEnd is
                // rangeStart + 255.
                networkMask = bigOne.shiftLeft(128 - prefixLength).subtract(bigOne).not();
            }
            BigInteger rangeStart = networkAddressBigInt.and(networkMask);
            BigInteger oneBigInteger = BigInteger.ONE;
            BigInteger rangeEnd = rangeStart.add(oneBigInteger.shiftLeft(128 - prefixLength).subtract(oneBigInteger));
            // Both bounds are inclusive.
            return ipBigInt.compareTo(rangeStart) >= 0
                    && ipBigInt.compareTo(rangeEnd) <= 0 ? true : inRange;
        } catch (Throwable th) {
            // Every failure, including bad input, a non-numeric prefix and an unresolvable name,
            // is rethrown wrapped in CidrMatchException.
            Throwable exception = ResultBox.exceptionOf(new FailureResult2(th));
            if (exception == null) {
                throw new UnexpectedResultException();
            }
            throw new CidrMatchException(exception);
        }
    }
}

/*
 * Three address family options: IPv6, IPv4, and a combined value.
 */
package com.selmetix.sky.login.site

enum class IpType {
    IPV6,
    IPV4,
    IPV6_IPV4;
}

/*
 * Seven error code constants; CRE007 also exists in ErrorCode.
 */
package com.velvania.shopper.api.error;

public enum ErrorKind {
    CUE025,
    CUI002,
    CUE007,
    CUE006,
    CUE021,
    CRE007,
    AUI011
}

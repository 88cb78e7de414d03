/*
 * Error codes, each declared with a Turkish message, plus an UnknownError constant.
 */
package com.velvania.shopper.api.error;

public enum ErrorCode {
    MOB001("Mobil token geçerli değil"),
    MOB002("Mobil token zaman aşımı"),
    MOB003("Eski şifre yanlış"),
    CRE007("setLocation Çalıştırılmalı"),
    UnknownError("Bilinmeyen hata");


    ErrorCode(String message) {
    }
}

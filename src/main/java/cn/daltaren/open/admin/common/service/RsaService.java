/*
 * Creates RSA key pairs and decrypts client ciphertext with the private half. getKeys returns a
 * new pair on every call and keeps nothing, so the caller must store the private key and pass it
 * back to privateDecrypt together with the Base64 ciphertext. Checked crypto errors come out as
 * unchecked exceptions.
 */
package cn.daltaren.open.admin.common.service;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.springframework.stereotype.Service;

/**
 * RSA加解密：登录时用户名和密码由客户端用公钥加密（PKCS#1 v1.5），服务端用私钥解密
 */
@Service
public class RsaService {

    private static final String ALGORITHM = "RSA";

    /**
     * Must match the client's padding. With PKCS#1 v1.5 and a 1024-bit key, one block holds at
     * most 117 plaintext bytes (128 minus 11), so longer UTF-8 input cannot be sent in one piece.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static final int KEY_SIZE = 1024;

    /**
     * A new key pair: publicKey as Base64 X.509, privateKey as Base64 PKCS#8.
     */
    public Map<String, String> getKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
            generator.initialize(KEY_SIZE);
            KeyPair keyPair = generator.generateKeyPair();
            Map<String, String> keys = new HashMap<>(2);
            keys.put("publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
            keys.put("privateKey", Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded()));
            return keys;
        } catch (GeneralSecurityException e) {
            // getInstance is the only checked throw in this block, raised when no provider offers
            // RSA.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 私钥解密
     *
     * @param text       Base64编码的密文
     * @param privateKey Base64编码的私钥
     * @return 明文
     * @throws IllegalArgumentException 密文或私钥无效时
     */
    public String privateDecrypt(String text, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance(ALGORITHM)
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // A wrong key or tampered ciphertext fails in doFinal and lands in the catch below.
            // Malformed Base64 in either argument throws IllegalArgumentException from the decoder
            // directly.
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("解密失败", e);
        }
    }
}

package com.aldatix.shared.utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.SecureRandom;
import java.util.Objects;

// Encapsula a geração, o salvamento e a recuperação da chave de criptografia do Realm.
public abstract class RealmEncryption {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static final RealmEncryptionCompanion companion = new RealmEncryptionCompanion();

    public static final class RealmEncryptionCompanion {
        private RealmEncryptionCompanion() {}

        // Funções auxiliares para converter bytes para string hexadecimal e vice-versa
        private String toHex(byte[] bytes) {
            // Two characters per byte; for example, a 64-byte key gives a 128-character string.
            char[] hexChars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Converte o byte para um valor não-negativo de 0 a 255
                int v = bytes[i] & 0xFF;
                // Preenche os dois caracteres do array
                hexChars[i * 2] = HEX_DIGITS[v >>> 4];
                hexChars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
            }
            return new String(hexChars);
        }
        private byte[] fromHex(String hex) {
            Objects.requireNonNull(hex); // Verifica se a string hexadecimal não é nula
            // Characters are read in pairs, so a trailing odd character is dropped; non-hex text
            // makes parseInt throw NumberFormatException.
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                String substring = hex.substring(i * 2, i * 2 + 2);
                // parseInt gives 0 to 255, and the cast wraps values above 127 to negative bytes;
                // for example, "FF" becomes -1.
                bytes[i] = (byte) Integer.parseInt(substring, 16);
            }
            return bytes;
        }
        // Método para configurar o Realm do usuário
        public void openRealm(String userid) {

            // The file name includes the user id, so each user opens a separate encrypted file.
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .name(Utils.companion.getAppCode() + userid + "v1_7.realm")
                    .encryptionKey(getEncryptionKey())
                    .schemaVersion(47L)
                    .migration(new RealmSchemaMigration())
                    .allowQueriesOnUiThread(true)
                    .allowWritesOnUiThread(true)
                    .build();

            Realm.setDefaultConfiguration(config);
        }
        // Recuperação da chave de criptografia
        public byte[] getEncryptionKey() {
            byte[] encryptionKey = new byte[64]; // Tamanho da chave necessária para a criptografia Realm
            // The literal string "null" marks that no key has been stored yet.
            String encryptionKeyStr = Utils.companion.getFromGlobals("mxx", "null");

            if (!"null".equals(encryptionKeyStr)) {
                // The stored key is reused, because the encrypted file can only be reopened with
                // the key it was created with.
                return fromHex(encryptionKeyStr); // Converte a string hexadecimal de volta para byte[]
            } else {
                // Gera uma nova chave de criptografia e a salva nas globais
                new SecureRandom().nextBytes(encryptionKey);
                Utils.companion.saveToGlobals("mxx", toHex(encryptionKey));
                return encryptionKey;
            }
        }
    }
}

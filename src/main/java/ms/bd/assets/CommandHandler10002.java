package ms.bd.assets;

/**
 * The command handler registered under key 65538.
 */
public class CommandHandler10002 {
}

package model;

public class TokenResponse extends BalancePayOrder {
}

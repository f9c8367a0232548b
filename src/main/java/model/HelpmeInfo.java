package model;

public class HelpmeInfo {
}

package bean;

public class OrderDetailBean {
}

package com.evmevik.frame.imageloader.cache.disc;

/**
 * 扩展客户端 能够实现无限制 使用自定义的本地缓存方案 注意你的实现要处理可访问性和原子性的文件
 *
 * @see DiscCacheAware
 */
public interface DiskCache extends DiscCacheAware {
}
